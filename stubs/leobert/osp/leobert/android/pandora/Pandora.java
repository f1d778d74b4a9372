/* Stand-in for the Pandora library (not served): makes data sets and binds them to list adapters. */
package osp.leobert.android.pandora;

import androidx.recyclerview.widget.RecyclerView;

public class Pandora {
    public static <T> RealDataSet<T> real() {
        return new RealDataSet<>();
    }

    public static void bind2RecyclerViewAdapter(PandoraBoxAdapter<?> dataSet, RecyclerView.Adapter<?> adapter) {
        dataSet.bindAdapter(adapter);
    }
}
