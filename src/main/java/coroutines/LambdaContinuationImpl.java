/*
 * A ContinuationImpl that reports a fixed arity of 2 and prints as a rendered lambda when it has
 * no completion.
 */
package coroutines;

import fb.e_2;
import app.fileutil.FileUtils;
import functions.HasArity;
import functions.LambdaRenderer;
import functions.ReflectionSupport;

public abstract class LambdaContinuationImpl extends ContinuationImpl implements HasArity {
    public final int arity;

    public LambdaContinuationImpl(e_2 completion) {
        super(completion);
        this.arity = 2;
    }

    @Override // functions.HasArity
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // With a completion, the inherited string form is used. Without one, LambdaRenderer.render
        // produces the text, which is then checked as non-null.
        if (this.completion != null) {
            return super.toString();
        }
        ReflectionSupport.factory.getClass();
        String rendered = LambdaRenderer.render(this);
        FileUtils.checkExpressionNotNull(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
