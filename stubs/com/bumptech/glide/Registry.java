// Stand-in for com.bumptech.glide.Registry (the model-loader registry an AppGlideModule's
// registerComponents is given); members are added as callers need them
package com.bumptech.glide;

public class Registry {
}
