/*
 * Decides through accept whether the given ad request parameters are allowed.
 */
package unnamed;

public abstract class AdChecker {
    public abstract boolean accept(AdRequestParams params);
}
