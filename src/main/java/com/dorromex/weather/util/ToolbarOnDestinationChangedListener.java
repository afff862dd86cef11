/*
 * Keeps a toolbar's title in step with navigation. On each destination change it fills "{arg}"
 * placeholders in the destination label from the arguments and writes the result into the
 * toolbar's custom title TextView. It also clears the built-in title and reapplies a fixed
 * background colour and navigation icon. The toolbar is held weakly, so every step is skipped once
 * the toolbar has been garbage collected.
 */
package com.dorromex.weather.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.AppBarConfiguration;

import com.dorromex.weather.R;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ToolbarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
   /**
    * A weak reference, so the listener does not keep the toolbar or its views alive. Every use
    * calls get() and checks for null.
    */
   public WeakReference<Toolbar> toolbarRef;
   /**
    * Copied from the AppBarConfiguration at construction and read again on each destination
    * change.
    */
   public Set<Integer> topLevelDestinations;

   @Override
   public void onDestinationChanged(NavController controller, NavDestination destination, Bundle args) {
      CharSequence label = destination.getLabel();
      if(!TextUtils.isEmpty(label)) {
         StringBuffer title = new StringBuffer();
          // fills "{argName}" placeholders in the label from the destination arguments
          Matcher matcher = Pattern.compile("\\{(.+?)\\}").matcher(label);

         while(matcher.find()) {
            String argName = matcher.group(1);
            // Arguments are required for every placeholder. A label of "City {name}" with no
            // "name" key in args throws IllegalArgumentException.
            if(args == null || !args.containsKey(argName)) {
               StringBuilder message = new StringBuilder();
               message.append("Could not find ");
               message.append(argName);
               message.append(" in ");
               message.append(args);
               message.append(" to fill label ");
               message.append(label);
               throw new IllegalArgumentException(message.toString());
            }

            // The match is replaced with an empty string and the raw value is appended afterwards.
            // This way a '$' or '\' in the argument is never read as a group reference. With name
            // set to Paris, "City {name}" becomes "City Paris".
            matcher.appendReplacement(title, "");
            title.append(String.valueOf(args.get(argName)));
         }

         matcher.appendTail(title);
         Set topLevel = this.topLevelDestinations;
         if(topLevel == null) {
            Intrinsics.throwNpe();
         }

         Collection destinations;
         // Climbs from the destination through its parent graphs until one whose id is a top-level
         // destination is found, or the root is passed.
         for(destinations = (Collection)topLevel; !destinations.contains(destination.getId()); destinations = (Collection)topLevel) {
            destination = destination.getParent();
            if(destination == null) {
               break;
            }

            topLevel = this.topLevelDestinations;
            if(topLevel == null) {
               Intrinsics.throwNpe();
            }
         }

         WeakReference ref = this.toolbarRef;
         Toolbar toolbar;
         if(ref != null) {
            toolbar = (Toolbar)ref.get();
         } else {
            toolbar = null;
         }

         if(toolbar != null) {
            // Clears the built-in title, so the text appears only once, in the custom
            // toolbar_title view.
            toolbar.setTitle((CharSequence)"");
         }



         if(toolbar != null) {
            TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
            if(titleTextView != null) {
               titleTextView.setText((CharSequence)title);
            }
         }

         this.applyDefaultStyle();
      } else {
         // An empty or null label still gets the default style, and both the built-in title and
         // the custom title are cleared.
         this.applyDefaultStyle();
         WeakReference ref = this.toolbarRef;
         Toolbar toolbar;
         if(ref != null) {
            toolbar = (Toolbar)ref.get();
         } else {
            toolbar = null;
         }

         if(toolbar != null) {
            toolbar.setTitle((CharSequence)"");
         }

         if(toolbar != null) {
            TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
            if(titleTextView != null) {
               titleTextView.setText((CharSequence)"");
            }
         }
      }

   }

   /**
    * Applies the fixed background colour and navigation icon from resources. It does nothing if
    * the toolbar is gone.
    */
   public final void applyDefaultStyle() {
      WeakReference ref = this.toolbarRef;
      Toolbar toolbar;
      if(ref != null) {
         toolbar = (Toolbar)ref.get();
      } else {
         toolbar = null;
      }

      if(toolbar != null) {
         Context context = toolbar.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "toolbar.context");
         toolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099734));
      }

      if(toolbar != null) {
         toolbar.setNavigationIcon(AppCompatResources.getDrawable(toolbar.getContext(), 2131623966));
      }

   }

   public ToolbarOnDestinationChangedListener(Toolbar toolbar, AppBarConfiguration configuration) {
      this.toolbarRef = new WeakReference(toolbar);
      this.topLevelDestinations = configuration.getTopLevelDestinations();
   }
}
