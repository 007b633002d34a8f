// Stand-in for RecyclerView's Adapter: item count (a), bind (d), create (e) and recycle (f).
package h0;

import android.view.ViewGroup;

public abstract class RecyclerAdapter {

    public abstract int a();

    public abstract void d(RecyclerHolder holder, int position);

    public abstract RecyclerHolder e(ViewGroup parent, int viewType);

    public abstract void f(RecyclerHolder holder);
}
