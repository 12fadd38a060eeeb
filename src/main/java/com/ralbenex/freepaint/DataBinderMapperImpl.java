/*
 * Routes 28 bindable layouts to their generated binding classes for the data binding runtime. The
 * static block gives each layout resource id an index from 1 to 28. getDataBinder looks up that
 * index, requires the root view's tag to equal the layout's expected tag string, and then
 * constructs the matching binding. collectDependencies lists three further mappers, including the
 * commont module's, that are consulted alongside this one for layouts missing from this table.
 */
package com.ralbenex.freepaint;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AccountSettingsBinding;
import app.databinding.ActivityAboutBinding;
import app.databinding.ActivityBackgroundBinding;
import app.databinding.BackgroundListBinding;
import app.databinding.BrushPanelBinding;
import app.databinding.DialogBinding;
import app.databinding.EraserSizeBinding;
import app.databinding.FragmentColorBinding;
import app.databinding.FragmentEverybackBinding;
import app.databinding.FragmentFreePaintingBinding;
import app.databinding.GlassRecyclerBinding;
import app.databinding.GroundGlassListBinding;
import app.databinding.HairyRecyclerBinding;
import app.databinding.HotRecyclerBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.MainBinding;
import app.databinding.MyPaintingBinding;
import app.databinding.PlainLayoutBinding;
import app.databinding.PlasticRecyclerBinding;
import app.databinding.PrivacyBinding;
import app.databinding.RootLayoutBinding;
import app.databinding.SaveBinding;
import app.databinding.ScenicListBinding;
import app.databinding.SculptureListBinding;
import app.databinding.ShapeBinding;
import app.databinding.TopFragmentFreePaintingBinding;
import app.databinding.UserAgreementBinding;
import app.databinding.ContactBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Maps a layout resource id to its case index; the capacity of 28 matches the number of entries
    * the static block puts. get returns 0 for any id that was never put, so 0 means the layout is
    * not handled here.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(28);

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // Lists the base adapters mapper, the commont module's mapper with its three layouts, and
      // the com.chad.library mapper. A new list and new mapper instances are built on every call.
      ArrayList<DataBinderMapper> list = new ArrayList<>(3);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.ralbenex.commont.DataBinderMapperImpl());
      list.add(new com.chad.library.DataBinderMapperImpl());
      return list;
   }

   /**
    * Single-root binding returns a new binding for a recognised layout whose root has the right
    * tag. It returns null for a layout missing from layoutIds and throws if the tag is missing or
    * different.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // For example, R.layout.fragment_color yields 14, while an id from another module yields 0,
      // skips the whole block and reaches the final return null.
      int index = layoutIds.get(layoutId);
      if (index > 0) {
         Object tag = view.getTag();
         // A known layout whose root has no tag fails here with RuntimeException, before any tag
         // string is compared.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         // Each case accepts only the exact tag string for its layout, and equals is called on the
         // constant. Any other tag object, including one that is not a String, makes the case
         // throw IllegalArgumentException naming the layout and echoing the received tag.
         switch (index) {
            case 1:
               if ("layout/activity_about_0".equals(tag)) {
                  return new ActivityAboutBinding(component, view);
               }

               // Example: a root tagged layout/activity_about_1 reaches this throw, and the
               // message ends with "Received: layout/activity_about_1".
               throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            case 2:
               if ("layout/activity_background_0".equals(tag)) {
                  return new ActivityBackgroundBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_background is invalid. Received: " + tag);
            case 3:
               // activity_feedback is bound by ContactBinding, but the error message names
               // activity_feedback, so trace a failure by the layout name.
               if ("layout/activity_feedback_0".equals(tag)) {
                  return new ContactBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            case 4:
               // activity_main builds MainBinding, activity_mypainting builds MyPaintingBinding
               // and activity_save_share builds SaveBinding.
               if ("layout/activity_main_0".equals(tag)) {
                  return new MainBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 5:
               if ("layout/activity_mypainting_0".equals(tag)) {
                  return new MyPaintingBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_mypainting is invalid. Received: " + tag);
            case 6:
               if ("layout/activity_privacy_0".equals(tag)) {
                  return new PrivacyBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
            case 7:
               if ("layout/activity_save_share_0".equals(tag)) {
                  return new SaveBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_save_share is invalid. Received: " + tag);
            case 8:
               // activity_setting builds AccountSettingsBinding and activity_start, on case 9,
               // builds PlainLayoutBinding. Renaming a binding class means editing these
               // constructor calls, not the indexes.
               if ("layout/activity_setting_0".equals(tag)) {
                  return new AccountSettingsBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            case 9:
               if ("layout/activity_start_0".equals(tag)) {
                  return new PlainLayoutBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
            case 10:
               if ("layout/activity_useragree_0".equals(tag)) {
                  return new UserAgreementBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for activity_useragree is invalid. Received: " + tag);
            case 11:
               // brush_layout maps to BrushPanelBinding, and dialog_bottom_sheet2 on case 12 maps
               // to DialogBinding. Every expected tag has the form layout/<layout name>_0.
               if ("layout/brush_layout_0".equals(tag)) {
                  return new BrushPanelBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for brush_layout is invalid. Received: " + tag);
            case 12:
               if ("layout/dialog_bottom_sheet2_0".equals(tag)) {
                  return new DialogBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for dialog_bottom_sheet2 is invalid. Received: " + tag);
            case 13:
               if ("layout/fragment_background_0".equals(tag)) {
                  return new BackgroundListBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_background is invalid. Received: " + tag);
            case 14:
               if ("layout/fragment_color_0".equals(tag)) {
                  return new FragmentColorBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_color is invalid. Received: " + tag);
            case 15:
               if ("layout/fragment_everyback_0".equals(tag)) {
                  return new FragmentEverybackBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_everyback is invalid. Received: " + tag);
            case 16:
               if ("layout/fragment_free_painting_0".equals(tag)) {
                  return new FragmentFreePaintingBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_free_painting is invalid. Received: " + tag);
            case 17:
               // fragment_glass builds GlassRecyclerBinding, fragment_ground on case 18 builds
               // RootLayoutBinding and ground_layout on case 26 builds GroundGlassListBinding.
               // These three are easy to confuse when adding or moving a layout.
               if ("layout/fragment_glass_0".equals(tag)) {
                  return new GlassRecyclerBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_glass is invalid. Received: " + tag);
            case 18:
               if ("layout/fragment_ground_0".equals(tag)) {
                  return new RootLayoutBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_ground is invalid. Received: " + tag);
            case 19:
               if ("layout/fragment_hairy_0".equals(tag)) {
                  return new HairyRecyclerBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_hairy is invalid. Received: " + tag);
            case 20:
               if ("layout/fragment_hot_0".equals(tag)) {
                  return new HotRecyclerBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_hot is invalid. Received: " + tag);
            case 21:
               if ("layout/fragment_plastic_0".equals(tag)) {
                  return new PlasticRecyclerBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_plastic is invalid. Received: " + tag);
            case 22:
               // fragment_rubber is bound by EraserSizeBinding, and fragment_scenispot on case 23
               // by ScenicListBinding.
               if ("layout/fragment_rubber_0".equals(tag)) {
                  return new EraserSizeBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_rubber is invalid. Received: " + tag);
            case 23:
               if ("layout/fragment_scenispot_0".equals(tag)) {
                  return new ScenicListBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_scenispot is invalid. Received: " + tag);
            case 24:
               if ("layout/fragment_sculpture_0".equals(tag)) {
                  return new SculptureListBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_sculpture is invalid. Received: " + tag);
            case 25:
               if ("layout/fragment_shape_0".equals(tag)) {
                  return new ShapeBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_shape is invalid. Received: " + tag);
            case 26:
               // ground_layout has no fragment_ prefix, so in name order it follows fragment_shape
               // and takes index 26. item_alert_sheet2 on case 27 builds ItemTitleBinding.
               if ("layout/ground_layout_0".equals(tag)) {
                  return new GroundGlassListBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for ground_layout is invalid. Received: " + tag);
            case 27:
               if ("layout/item_alert_sheet2_0".equals(tag)) {
                  return new ItemTitleBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for item_alert_sheet2 is invalid. Received: " + tag);
            case 28:
               // This is the last case, index 28. A new layout needs both a put in the static
               // block, for example with index 29, and a matching case here; with only the put,
               // its lookups fall to default and return null.
               if ("layout/top_fragment_freepainting_0".equals(tag)) {
                  return new TopFragmentFreePaintingBinding(component, view);
               }

               throw new IllegalArgumentException("The tag for top_fragment_freepainting is invalid. Received: " + tag);
            // Reached only for an index that has no case, and every index put in the static block
            // has one. Such an index would return null, the same as an unknown layout.
            default:
               break;
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // This mapper does not bind layouts from several views. A known layout whose first view
      // lacks a tag throws; every other input, including an empty array, returns null.
      if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   static {
      // Indexes follow the alphabetical order of the layout names, from activity_about at 1 to
      // top_fragment_freepainting at 28. Each index must agree with its case label in
      // getDataBinder.
      layoutIds.put(R.layout.activity_about, 1);
      layoutIds.put(R.layout.activity_background, 2);
      layoutIds.put(R.layout.activity_feedback, 3);
      layoutIds.put(R.layout.activity_main, 4);
      layoutIds.put(R.layout.activity_mypainting, 5);
      layoutIds.put(R.layout.activity_privacy, 6);
      layoutIds.put(R.layout.activity_save_share, 7);
      layoutIds.put(R.layout.activity_setting, 8);
      layoutIds.put(R.layout.activity_start, 9);
      layoutIds.put(R.layout.activity_useragree, 10);
      layoutIds.put(R.layout.brush_layout, 11);
      layoutIds.put(R.layout.dialog_bottom_sheet2, 12);
      layoutIds.put(R.layout.fragment_background, 13);
      layoutIds.put(R.layout.fragment_color, 14);
      layoutIds.put(R.layout.fragment_everyback, 15);
      layoutIds.put(R.layout.fragment_free_painting, 16);
      layoutIds.put(R.layout.fragment_glass, 17);
      layoutIds.put(R.layout.fragment_ground, 18);
      layoutIds.put(R.layout.fragment_hairy, 19);
      layoutIds.put(R.layout.fragment_hot, 20);
      layoutIds.put(R.layout.fragment_plastic, 21);
      layoutIds.put(R.layout.fragment_rubber, 22);
      layoutIds.put(R.layout.fragment_scenispot, 23);
      layoutIds.put(R.layout.fragment_sculpture, 24);
      layoutIds.put(R.layout.fragment_shape, 25);
      layoutIds.put(R.layout.ground_layout, 26);
      layoutIds.put(R.layout.item_alert_sheet2, 27);
      layoutIds.put(R.layout.top_fragment_freepainting, 28);
   }
}
