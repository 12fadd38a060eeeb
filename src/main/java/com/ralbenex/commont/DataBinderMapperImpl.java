/*
 * Maps three layout resource ids to their generated binding classes for the data binding runtime.
 * The static block gives each layout an index from 1 to 3. getDataBinder looks up the index,
 * checks the root view's tag against the layout's expected tag string, and then constructs the
 * binding. collectDependencies names two further mappers that are consulted alongside this one.
 */
package com.ralbenex.commont;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.ralbenex.freepaint.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityContainerBinding;
import app.databinding.DialogLoadingBinding;
import app.databinding.DialogPermissionsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Maps a layout resource id to a 1-based index. SparseIntArray.get returns 0 for any id that
    * was never put, which both binders treat as a layout this mapper does not handle.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(3);

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> list = new ArrayList<>(2);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.chad.library.DataBinderMapperImpl());
      return list;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      int index = layoutIds.get(layoutId);
      if (index > 0) {
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         // The nested checks resolve indexes 3, 2 and 1 in turn. For example,
         // R.layout.dialog_loading gives 2, so the tag must equal layout/dialog_loading_0 or an
         // IllegalArgumentException naming dialog_loading is thrown.
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  return null;
               }

               if ("layout/dialog_permissions_0".equals(tag)) {
                  return new DialogPermissionsBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for dialog_permissions is invalid. Received: " + tag);
            }

            if ("layout/dialog_loading_0".equals(tag)) {
               return new DialogLoadingBinding(component, view);
            }

            throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
         }

         if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBinding(component, view);
         }

         throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
      } else {
         return null;
      }
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // None of this mapper's layouts is bound from several root views. This only throws when a
      // known layout's first view lacks a tag, and returns null in every other case, including an
      // empty array.
      if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   static {
      layoutIds.put(R.layout.activity_container, 1);
      layoutIds.put(R.layout.dialog_loading, 2);
      layoutIds.put(R.layout.dialog_permissions, 3);
   }
}
