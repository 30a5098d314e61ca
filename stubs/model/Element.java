// Stand-in for the library surface/element type ExtendedInputBase.getSurface returns
package model;

public class Element {
}
