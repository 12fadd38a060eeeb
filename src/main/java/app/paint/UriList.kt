/*
 * Holds a mutable list of Uri that can be written to a Parcel and rebuilt from one. Every list
 * operation is forwarded to a private list. writeToParcel writes that list with writeList, and
 * CREATOR rebuilds it through the Parcel constructor with readList, in the same order. Equality
 * and hashing follow the inner list's contents, and equals is true only against another UriList.
 */
package app.paint

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 可序列化的 Uri 列表
 */
class UriList : Parcelable,MutableList<Uri> {
    /**
     * Both constructors start this list empty. Iterators and subList views come straight from it,
     * so changes made through them land in this UriList.
     */
    private val uris: MutableList<Uri>

    constructor(parcel: Parcel) {
        uris = mutableListOf()
        // readList appends the parcel's entries in order and uses Uri's class loader to rebuild
        // each one. It must read what writeToParcel wrote with writeList.
        parcel.readList(uris,Uri::class.java.classLoader)
    }

    constructor() {
        uris = mutableListOf()
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery finds it as the static
     * CREATOR field when it rebuilds a UriList.
     */
    companion object CREATOR : Parcelable.Creator<UriList> {
        override fun createFromParcel(parcel: Parcel): UriList {
            return UriList(parcel)
        }

        override fun newArray(size: Int): Array<UriList?> {
            return arrayOfNulls(size)
        }
    }

    override val size: Int
        get() = uris.size

    override fun add(element: Uri): Boolean  {
        return uris.add(element)
    }

    override fun addAll(elements: Collection<Uri>): Boolean {
        return uris.addAll(elements)
    }

    override fun clear() {
        return uris.clear()
    }

    override fun iterator(): MutableIterator<Uri> {
        return uris.iterator()
    }

    override fun remove(element: Uri): Boolean {
        return uris.remove(element)
    }

    override fun removeAll(elements: Collection<Uri>): Boolean {
       return uris.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Uri>): Boolean {
       return uris.retainAll(elements)
    }

    override fun addAll(index: Int, elements: Collection<Uri>): Boolean {
        return uris.addAll(index,elements)
    }

    override fun containsAll(elements: Collection<Uri>): Boolean {
       return uris.containsAll(elements)
    }

    override fun get(index: Int): Uri {
        return uris[index]
    }

    override fun isEmpty(): Boolean {
        return uris.isEmpty()
    }

    override fun listIterator(): MutableListIterator<Uri> {
        return uris.listIterator()
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Uri> {
        return uris.subList(fromIndex,toIndex)
    }

    override fun add(index: Int, element: Uri) {
        uris.add(index,element)
    }

    override fun contains(element: Uri): Boolean {
        return uris.contains(element)
    }

    override fun indexOf(element: Uri): Int {
        return uris.indexOf(element)
    }

    override fun lastIndexOf(element: Uri): Int {
        return uris.lastIndexOf(element)
    }

    override fun listIterator(index: Int): MutableListIterator<Uri> {
        return uris.listIterator(index)
    }

    override fun removeAt(index: Int): Uri {
        return uris.removeAt(index)
    }

    override fun set(index: Int, element: Uri): Uri {
        return uris.set(index,element)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Uri is written in list order, which is the order readList restores.
        dest.writeList(uris)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is UriList)
            return false
        // The lists are compared element by element in order, so the same Uris in a different
        // order are not equal.
        if (this.uris!=other.uris)
            return false
        return true
    }

    override fun hashCode(): Int {
        return uris.hashCode()
    }

    override fun toString(): String {
        return "UriList(list=$uris)"
    }
}
