package app.host;

import review.ReviewManager;

/**
 * Holds a single ReviewManager reference (Play Core's review manager wrapper), set once in the
 * constructor.
 */
public final class DelegateHolder {
   public final ReviewManager delegate;

   public DelegateHolder(ReviewManager delegate) {
      this.delegate = delegate;
   }
}
