/* Stand-in for the DaVinCi drawable library (not served): an expression that draws into a DaVinCi. */
package osp.leobert.android.davinci;

public abstract class DaVinCiExpression {
    public abstract String startTag();

    public abstract void injectThenParse(DaVinCi daVinCi);

    public abstract void interpret();
}
