/*
 * Walks a fixed-size indexed sequence both ways, leaving element lookup to subclasses through
 * elementAt. The cursor sits between elements: next reads at position then advances, previous
 * steps back then reads, so next followed by previous returns the same element.
 */
package app.util2;

import java.util.NoSuchElementException;

public abstract class IndexedIterator extends ReadOnlyListIterator 
{
    public final int size;
    public int position;

    public IndexedIterator(int size, int position) {
        super(0);
        // position may equal size, which puts the cursor after the last element: with size 3 and
        // position 3, hasNext is false and previous returns elementAt(2).
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(AdsHelpers.badPositionIndex(position, size, "index"));
        } else {
            this.size = size;
            this.position = position;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.elementAt(this.position++);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.elementAt(--this.position);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    public abstract Object elementAt(int index);
}
