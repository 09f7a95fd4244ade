/*
 * Declares only a shared singleton of ContentLambda, with no members of its own.
 */
package app.ui3;

import app.functions.ContentLambda;

public final class EmptyLambda implements ContentLambda {
    public static final EmptyLambda INSTANCE = new EmptyLambda();
}
