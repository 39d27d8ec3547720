package android.support.v4.util;

/**
 * 针对整数键进行优化的映射类，非线程安全
 */
public class l<E> implements Cloneable {

    //标记已删除的值
    private static final Object DELETED = new Object();

    //是否需要回收
    private boolean mGarbage = false;
    //key数组
    private int[] mKeys;
    //value数组
    private Object[] mValues;
    //数组有效元素个数
    private int mSize;

    /**
     * 创建一个空的map。默认的容量是10
     * */
    public l() {
        this(10);
    }

    /**
     * 使用指定的容量创建一个空的map
     * @param initialCapacity map的初始容量
     * */
    public l(int initialCapacity) {
        // Capacity 0 reuses the static arrays held in ContainerHelpers, so every map built this way
        // starts out sharing the same array objects.
        if (initialCapacity == 0) {
            //如果容量为0，使用空数组代替
            mKeys = ContainerHelpers.EMPTY_INTS;
            mValues = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            //否则，创建一个合适大小的数组
            initialCapacity = ContainerHelpers.idealIntArraySize(initialCapacity);
            // Both arrays are always given the same length, here and when they grow, so the same
            // index addresses a key and its value.
            mKeys = new int[initialCapacity];
            mValues = new Object[initialCapacity];
        }
        mSize = 0;
    }

    /**
     * 回收方法，把未删除的映射移到数组前部
     * */
    private void gc() {

        int n = mSize;
        //定义将要插入的位置
        int o = 0;
        //得到键和值
        int[] keys = this.mKeys;
        Object[] values = this.mValues;

        // Survivors are moved down in their existing order, so the order set up by the inserts is
        // kept.
        for (int i = 0; i < n; i++) {
            //获得当前的值
            Object val = values[i];
            //如果值不是删除标记
            if (val != DELETED) {
                //如果当前位置和要插入位置不同
                if (i != o) {
                    //更新key
                    keys[o] = keys[i];
                    //更新value
                    values[o] = val;
                    // Clear the old slot so the moved value is not held in two places.
                    values[i] = null;
                }
                o++;
            }
        }
        //不需要回收
        mGarbage = false;
        //更新为可用的大小
        mSize = o;
    }

    /**
     * 返回指定值的索引
     * @param value 要查找的值
     * @return 值的索引，没有找到返回-1
     * */
    public int indexOfValue(E value) {
        // Compact first so the returned index counts only live entries.
        if (mGarbage) gc();

        for (int i = 0; i < mSize; i++) {
            // This compares identity, not equals(), so an equal but distinct object is not found.
            if (mValues[i] == value) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 复制一份map
     * */
    public l<E> copy() {

        l<E> newMap = null;

        try {
            // super.clone() cannot throw here because the class implements Cloneable, so newMap is
            // never null. The copy also keeps any pending deletions.
            newMap = (l<E>) super.clone();
            // The arrays are copied so the two maps can change independently. The stored values
            // themselves are shared.
            newMap.mKeys = this.mKeys.clone();
            newMap.mValues = this.mValues.clone();
        } catch (CloneNotSupportedException e) {

        }

        return newMap;
    }

    /**
     * 获得一个指定键的值，或者null如果这个键没有映射
     * @param key 要查找的键
     * @return 键对应的值
     * */
    public E get(int key) {
        return get(key, null);
    }

    /**
     * 获得指定的key的值，或者返回提供的默认值如果key不存在
     * @param key 要查找的键
     * @param valueIfKeyNotFound 键不存在时返回的默认值
     * @return 键对应的值，或者默认值
     * */
    public E get(int key, E valueIfKeyNotFound) {

        int i = ContainerHelpers.binarySearch(mKeys, mSize, key);
        // A lookup works without compacting, because a deleted slot keeps its key. A slot holding
        // the marker counts as missing.
        if (i < 0 || mValues[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) mValues[i];
        }
    }

    /**
     * 返回map中映射数量
     * @return 当前映射的数量
     * */
    public int size() {
        // Compact first so the count leaves out deleted entries.
        if (mGarbage) gc();

        return mSize;
    }

    /**
     * 从map中删除指定的key和相关的值
     * @param key 要删除映射的键
     * */
    public void delete(int key) {

        // Removal only marks the slot. Removing an absent or already removed key changes nothing.
        int i = ContainerHelpers.binarySearch(mKeys, mSize, key);

        if (i >= 0) {
            //如果不是删除状态
            if (mValues[i] != DELETED) {
                mValues[i] = DELETED;
                mGarbage = true;
            }
        }
    }

    /**
     * 添加一个key和value的映射到这个map，如果key已经存在，替换相关的值
     * @param key 要关联的键
     * @param value 键对应的值
     * */
    public void put(int key, E value) {

        int i = ContainerHelpers.binarySearch(mKeys, mSize, key);

        if (i >= 0) {
            // A hit also revives a slot that was marked deleted, since the marker is simply
            // overwritten.
            mValues[i] = value;
        } else {
            //如果i< 0,那么key并没有找到
            i = ~i;

            //如果i位置的值就是删除
            if (i < mSize && mValues[i] == DELETED) {
                // The insertion point is a deleted slot, so it is reused in place and no shifting
                // is needed.
                mKeys[i] = key;
                mValues[i] = value;
            } else {

                //否则，需要判断是否需要回收
                if (mGarbage && mSize >= mKeys.length) {
                    // Compact only when the arrays are full and deletions are pending. This may
                    // free room without growing.
                    gc();
                    // Compaction moved the entries, so the insertion point must be found again.
                    i = ContainerHelpers.binarySearch(mKeys, mSize, key);
                    //更新插入的位置
                    i = ~i;
                }

                //如果数组已满，进行扩容
                if (mSize >= mKeys.length) {
                    //获得数组的合适大小
                    int n = ContainerHelpers.idealIntArraySize(mSize + 1);

                    //创建一个指定容量的数组
                    int[] nkeys = new int[n];
                    Object[] nvalues = new Object[n];

                    // 复制原有的数据
                    System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                    System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                    mKeys = nkeys;
                    mValues = nvalues;
                }

                //i位置到size的数据都往后移动一位
                if (mSize - i != 0) {
                    // Shift the tail [i, mSize) right by one to open slot i. For example, with mSize=5
                    // and i=2, three entries move. arraycopy handles the overlapping ranges.
                    System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
                    System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
                }

                //在空出来的i位置上插入数据
                mKeys[i] = key;
                mValues[i] = value;
                mSize++;
            }
        }
    }

    /**
     * 清除这个map中的映射
     * */
    public void clear() {
        // Only the values are nulled. The keys and the array capacity stay as they are.
        int n = mSize;
        Object[] values = this.mValues;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        //将大小改为0
        mSize = 0;
        //不用回收了
        mGarbage = false;
    }

    /**
     * Same as delete(int): the entry is marked deleted.
     */
    public void remove(int key) {
        delete(key);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This delegates to copy(), which catches the exception itself, so no exception comes out in
        // practice.
        return copy();
    }

    /**
     * 删除在index指定位置上的key和value的映射
     * @param index 要删除的映射的索引
     * */
    public void removeAt(int index) {
        // There is no compaction first, so index refers to the raw arrays, deleted slots included.
        if (mValues[index] != DELETED) {
            mValues[index] = DELETED;
            mGarbage = true;
        }
    }

    /**
     * 指定索引的key
     * @param index 要返回的键的索引
     * @return 该索引上的键
     * */
    public int keyAt(int index) {
        if (mGarbage) gc();

        // After compaction, valid indices run from 0 to size() - 1.
        return mKeys[index];
    }

    /**
     * 通过指定的索引返回value
     * @param index 要返回的值的索引
     * @return 该索引上的值
     * */
    public E valueAt(int index) {
        if (mGarbage)  gc();

        return (E) mValues[index];
    }

    /**
     * 返回指定key的索引
     * @param key 要查找的键
     * @return 键存在时返回索引，否则返回负数
     * */
    public int indexOfKey(int key) {

        if (mGarbage) gc();

        // The map is compacted first, so a non-negative result is a live index usable with keyAt()
        // and valueAt().
        return ContainerHelpers.binarySearch(mKeys, mSize, key);
    }

    /**
     * 返回map的描述
     * */
    @Override
    public String toString() {

        // size() compacts, so mSize below is the live count.
        if (size() <= 0) return "{}";

        // The buffer starts at 28 chars per entry; for example, 3 entries start at 84.
        StringBuilder buffer = new StringBuilder(mSize * 28);
        buffer.append('{');

        for (int i = 0; i < mSize; i++) {
            if (i > 0) buffer.append(", ");

            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // This guards against endless recursion when the map contains itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }
}
