/*
 * Stand-in for the Realm Java SDK (io.realm), whose native library runs only on Android devices.
 * Only the members this app calls; objects are kept by class and "id", and saved with Gson.
 */
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

/** With autoUpdate it is told of every commit. */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        if (autoUpdate) {
            // Unlike Realm's, it is told even of unrelated commits.
            Realm.addListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData.get(index);
    }

    public void updateData(OrderedRealmCollection<T> data) {
        this.adapterData = data;
        notifyDataSetChanged();
    }
}
