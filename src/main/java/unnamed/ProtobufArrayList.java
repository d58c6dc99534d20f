/*
 * List that stores its elements in a separate backing List. It calls zzih before every add, remove
 * or set and increments modCount after it. EMPTY_LIST is built once, and zzig is called on it
 * during class initialisation. zzax copies the contents into a new instance with at least the
 * requested capacity.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzml;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>An implementation of {@link ProtoList} backed by an {@link ArrayList}.
 */
public final class ProtobufArrayList<E> extends ProtoList<E> {

  public static final ProtobufArrayList<Object> EMPTY_LIST;
  static {
    EMPTY_LIST = new ProtobufArrayList<Object>();
    EMPTY_LIST.zzig();
  }

  /**
   * The backing store for the list.
   */
  public final List<E> list;

  public ProtobufArrayList() {
    // The default backing list starts with capacity 10.
    this(new ArrayList<E>(10));
  }

  public ProtobufArrayList(List<E> list) {
    // The given list becomes the backing store as-is, so later changes made through it show up in
    // this instance.
    this.list = list;
  }

  @Override
  public final void add(int index, E element) {
    zzih();
    list.add(index, element);
    modCount++;
  }

  @Override
  public final E get(int index) {
    return list.get(index);
  }

  @Override
  public final E remove(int index) {
    zzih();
    E value = list.remove(index);
    modCount++;
    return value;
  }

  @Override
  public final E set(int index, E element) {
    zzih();
    E toReturn = list.set(index, element);
    modCount++;
    return toReturn;
  }

  @Override
  public final int size() {
    return list.size();
  }

  @Override
  public final zzml zzax(int capacity) {
    // A capacity below the current size throws IllegalArgumentException; e.g. with size 5,
    // capacity 3 fails and capacity 5 copies all five.
    if (capacity < size()) {
      throw new IllegalArgumentException();
    }
    ArrayList<E> newList = new ArrayList<E>(capacity);
    newList.addAll(list);
    // The copy has its own new backing list, so changes to it don't reach this instance.
    return new ProtobufArrayList<E>(newList);
  }
}
