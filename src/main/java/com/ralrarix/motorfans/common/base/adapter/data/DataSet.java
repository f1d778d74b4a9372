/*
 * Maps item data to view types and view holder creators, and keeps weakly held observers that are
 * told when the data changes. Each registered relation gets a TypeCell at the next index. A view
 * type is that index times maxSize plus a sub-type slot, so createViewHolderV2 recovers both by
 * division and remainder. Slots are handed out as getItemViewTypeV2 meets new tokens, so a view
 * type must come from getItemViewTypeV2 before createViewHolderV2 decodes it. ListDataSet backs
 * getItem and getCount with a list and calls notifyChanged after each change.
 */
package com.ralrarix.motorfans.common.base.adapter.data;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ralrarix.motorfans.common.base.adapter.vh.AbsViewHolder;
import com.ralrarix.motorfans.common.base.adapter.vh.StateViewHolder;
import com.ralrarix.motorfans.common.base.adapter.vh.ViewHolderCreator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据持有器
 * Note:role change to data pass to view holder
 */
@Deprecated
public abstract class DataSet {

    /**
     * Observers are held through weak references, so registering does not keep an observer alive;
     * cleared entries are pruned lazily in notifyChanged.
     */
    private final List<WeakReference<DataObserver>> observersRef;

    public DataSet(){
        observersRef=new ArrayList<>();
    }

    public abstract Data getItem(int i);

    public abstract int getCount();

    public void addDataObserver(DataObserver dataObserver){
        this.observersRef.add(new WeakReference<>(dataObserver));
    }

    /**
     * 通知数据集变化
     */
    public void notifyChanged(){
        // Dead entries are removed in place; stepping i back after a removal makes the element
        // that shifted into slot i get visited rather than skipped. Live observers are called in
        // registration order.
        for (int i = 0; i < observersRef.size(); i++) {
            WeakReference<DataObserver> weakReference=observersRef.get(i);
            if (weakReference == null) {
                observersRef.remove(i);
                i--;
                continue;
            }

            if (weakReference.get() != null) {
                weakReference.get().onDataSetChanged();
            } else {
                observersRef.remove(i);
                i--;
            }
        }
    }

    /**
     * view type cache
     */
    private SparseArray<TypeCell> viewTypeCache=new SparseArray<>();

    /**
     * 支持的子type的最大个数
     */
    private int maxSize=5;

    /**
     * Matches on the item's exact runtime class name, so an item of a subclass of a registered
     * class matches no cell and ends in the RuntimeException. Cells are read by keys 0 to size-1,
     * which are the keys registerDVRelation assigns.
     */
    public int getItemViewTypeV2(int position) {
        String dataTypeName = getItem(position).getClass().getName();
        for (int i = 0; i < viewTypeCache.size(); i++) {
            if (viewTypeCache.get(i).workFor(dataTypeName)) {
                return  viewTypeCache.get(i).getItemViewType(getItem(position));
            }
        }
        throw new RuntimeException("have you register for:"+dataTypeName);
    }

    /**
     * Reverses getItemViewType's encoding: with maxSize 5, view type 11 gives bigType 11/5 = 2 and
     * subType 11%5 = 1, the second token first met by cell 2.
     */
    public AbsViewHolder createViewHolderV2(ViewGroup parent, int viewType) {
        int bigType = viewType / maxSize;
        int subType = viewType % maxSize;
        return viewTypeCache.get(bigType).getVhCreator(subType).createViewHolder(parent);
    }

    /**
     * Sums one2N over all registered relations, the total number of sub-types they declare.
     */
    protected int foobar(){
        int r=0;
        for (int i = 0; i < viewTypeCache.size(); i++) {
            r += viewTypeCache.get(i).getSubTypeCount();
        }
        return r;
    }

    /**
     * 将数据、视图持有器建立关系
     */
    public synchronized void registerDVRelation(Class<?> dataClz,ViewHolderCreator vhCreator){
        // A plain class-to-creator pairing is wrapped as a one-to-one relation with a single
        // sub-type.
        registerDVRelation(new DataVhRelation(dataClz,vhCreator));
    }
    public synchronized void registerDvRelation(DVRelation... relations){
        for (int i = 0; i < relations.length; i++) {
            registerDVRelation(relations[i]);
        }
    }

    /**
     * Both the instance lock and the DataSet class lock are held, so registrations on any DataSet
     * instance run one at a time.
     */
    public synchronized void registerDVRelation(DVRelation<?> relation){
        synchronized (DataSet.class) {
            int oneToN=relation.one2N();

            // maxSize doubles until it is at least this relation's sub-type count, e.g. one2N of
            // 12 takes it from 5 to 10 to 20. Every existing cell gets the new value because each
            // cell encodes view types with its own copy.
            while (oneToN>maxSize){
                maxSize*=2;
                for (int i = 0; i < viewTypeCache.size(); i++) {
                    viewTypeCache.get(i).updateMaxSize(maxSize);
                }
            }

            // The new cell's index is the current count, so keys stay contiguous from 0 and double
            // as the bigType part of view types.
            int bigType=viewTypeCache.size();
            TypeCell typeCell=new TypeCell(bigType,relation);
            typeCell.updateMaxSize(maxSize);
            viewTypeCache.put(bigType,typeCell);
        }
    }

    /**
     * Relation for one data class and one creator: every item maps to SINGLE_TYPE_TOKEN, and the
     * token is ignored when the creator is fetched.
     */
    private static class DataVhRelation<T> implements DVRelation<T>{

        private Class<T> dataClz;
        private ViewHolderCreator vhCreator;

        protected DataVhRelation(Class<T> dataClz, ViewHolderCreator vhCreator) {
            this.dataClz=dataClz;
            this.vhCreator = vhCreator;
        }

        @Override
        public final Class<T> getDataClz() {
            return dataClz;
        }

        @Override
        public final ViewHolderCreator getVhCreator(String subType) {
            return  vhCreator;
        }

        @Override
        public final int one2N() {
            return 1;
        }

        @Override
        public final String subTypeToken(T t) {
            return SINGLE_TYPE_TOKEN;
        }
    }

    /**
     * Per-relation state: the relation, its sub-type tokens in first-seen order, and the index
     * used as the high part of each view type.
     */
    private static final class TypeCell<T>{
        private final DVRelation<T> dvRelation;
        private final List<String> subTypeTokens;

        /**
         * 所属的大类
         */
        private final int index;

        /**
         * 继承自{@link DataSet#maxSize}
         */
        private int maxSize;
        private void updateMaxSize(int max){this.maxSize=max;}

        private boolean workFor(String dataType){return dataType.equals(dvRelation.getDataClz().getName());}

        public TypeCell(int index, DVRelation<T> dvRelation) {
            this.index = index;
            this.dvRelation = dvRelation;
            this.subTypeTokens=new ArrayList<>();
        }

        private int getSubTypeCount(){return dvRelation.one2N();}

        /**
         * Unseen tokens are appended, so a token's slot is its first-seen position and stays
         * fixed; e.g. index 2, maxSize 5 and the second distinct token give 2*5+1 = 11.
         */
        private int getItemViewType(T t){
            String typeStr=dvRelation.subTypeToken(t);
            if (!subTypeTokens.contains(typeStr)) {
                subTypeTokens.add(typeStr);
            }
            int subType=subTypeTokens.indexOf(typeStr);
            return index*maxSize+subType;
        }

        /**
         * subType must be a slot already handed out by getItemViewType, since it indexes the token
         * list.
         */
        private ViewHolderCreator getVhCreator(int subType){
            String werk=subTypeTokens.get(subType);
            return dvRelation.getVhCreator(werk);
        }
    }

    @Deprecated
    public interface DataObserver{
        void onDataSetChanged();
    }

    public interface Data<D extends Data, V extends AbsViewHolder<D>> {
        /**
         * 将数据传递给视图持有者
         */
        void setToViewHolder(V viewHolder);
    }

    public interface DVRelation<T>{
        String SINGLE_TYPE_TOKEN="type_one";
        /*
         * 1个数据类型对应一个ViewHolder
         * 1个数据类型对应多个ViewHolder
         */

        /**
         * 数据对应类型
         * 前提：由于动态增减数据，框架没有使用position生成viewTypeId
         */
        Class<T> getDataClz();

        /**
         * 一对一，一对多的映射区别
         * @see DVRelation#SINGLE_TYPE_TOKEN
         * @return 数据子类型标记
         */
        String subTypeToken(T t);

        /**
         * 数据对应ViewHolder构建器
         * @param subType 子类型
         */
        ViewHolderCreator getVhCreator(String subType);

        /**
         * 一个数据对应几个ViewHolder
         */
        int one2N();
    }

    /**
     * Data for an empty or error placeholder view; it hands itself to a StateViewHolder.
     */
    public static final class StateViewData implements Data<StateViewData,StateViewHolder>{

        /**
         * EMPTY is 0 and ERROR is 1.
         */
        public @interface State{
            int EMPTY=0;
            int ERROR=1;
        }

        @State public int state;    //状态

        public int height=-1;

        public int width=-1;

        public String emptyStr="";

        public View.OnClickListener listener;

        @Override
        public void setToViewHolder(StateViewHolder viewHolder) {
            viewHolder.setData(this);
        }
    }

    @Deprecated
    public static class ListDataSet<T extends Data> extends DataSet{

        protected List<T> data;

        /**
         * Starts with an empty list so getItem and getCount work before setData.
         */
        public ListDataSet(){data=new ArrayList<>();}

        /**
         * 设置数据源
         */
        public void setData(List<T> data) {
            // Null or empty input becomes a fresh list, so data is never null afterward. Otherwise
            // the caller's list itself is kept, and later appends and clear change that same list.
            if (data == null || data.isEmpty()) {
                this.data=new ArrayList<>();
            }else {
                this.data=data;
            }
            notifyChanged();
        }

        /**
         * 追加数据
         */
        public void appendData(List<T> data) {
            // Null or empty input is ignored and no observer is notified.
            if (!(data==null || data.isEmpty())) {
                this.data.addAll(data);
                notifyChanged();
            }
        }

        public void appendData(T single){
            if (single != null) {
                this.data.add(single);
                notifyChanged();
            }
        }

        /**
         * index follows List.add: from 0 up to the current size inclusive.
         */
        public void appendData(int index,T single){
            if (single != null) {
                this.data.add(index,single);
                notifyChanged();
            }
        }

        public void clear() {
            if (null != data) {
                data.clear();
                notifyChanged();
            }
        }

        public List<T> getData() {
            return data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Data getItem(int i) {
            // A position at or past the size returns null instead of throwing.
            if (data != null && data.size() > i) {
                return data.get(i);
            }
            return null;
        }

        /**
         * Same lookup as getItem, but typed as T.
         */
        public T getItem2(int i) {
            if (data != null && data.size() > i) {
                return data.get(i);
            }
            return null;
        }

    }

}
