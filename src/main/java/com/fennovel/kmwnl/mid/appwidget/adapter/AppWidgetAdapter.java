/*
 * Binds widget type codes to preview rows and, on a tap, asks the launcher to pin the matching
 * widget. A tap maps the code to one of five provider classes. It builds that provider's
 * ComponentName and a broadcast PendingIntent aimed at the same provider, then passes both to
 * AppWidgetManager.requestPinAppWidget. The system sends that broadcast back if the pin goes
 * through. A code outside the five known ones leaves both values null, so no request is made.
 */
package com.fennovel.kmwnl.mid.appwidget.adapter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget22Provider;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget42Provider;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlSolarWidget42Provider;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.lanberia.weather.mid.appwidget.WeatherWidget41Provider;
import com.lanberia.weather.mid.appwidget.WeatherWidget42Provider;

import app.common.image.ImageLoader;
import lib.calendar.app.home.widget.WidgetImages;

/**
 * Items are Integer widget codes, and the same code picks both the preview image and the provider
 * to pin.
 */
public class AppWidgetAdapter extends BaseAdapter<Integer, AppWidgetAdapter.AppWidgetViewHolder> {
    
    @NonNull
    @Override
    public AppWidgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493434, parent, false);
        return new AppWidgetViewHolder(view);
    }
    
    public static class AppWidgetViewHolder extends BaseViewHolder<Integer> {
        
        public ImageView iconView;
        
        public AppWidgetViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(2131296648);
        }
        
        @Override
        public void bindData(Integer widget, int position) {
            // The preview comes from WidgetImages.getPreview for this code and is loaded into the
            // row's image view.
            ImageLoader.load(iconView, WidgetImages.getPreview(widget));
        }
        
        @Override
        public void onItemClick(Integer widget, int position) {
            // Keeps the base holder's click handling before the pin logic runs.
            super.onItemClick(widget, position);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(itemView.getContext());
            // A new host is created and started on every tap, then released before leaving.
            AppWidgetHost appWidgetHost = new AppWidgetHost(itemView.getContext(), 1024);
            appWidgetHost.startListening();
            int appWidgetId = appWidgetHost.allocateAppWidgetId();
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            appWidgetHost.stopListening();
            
            // Both stay null for an unknown code, for example 3000, because no case matches; the
            // guard below checks for that and skips the request.
            ComponentName componentName = null;
            PendingIntent pendingIntent = null;
            
            switch (widget) {
                case 1000:
                    componentName = new ComponentName(itemView.getContext(), WeatherWidget41Provider.class);
                    // Every case uses request code 0. FLAG_CANCEL_CURRENT cancels an earlier
                    // matching PendingIntent before a new one is made, and FLAG_IMMUTABLE gives
                    // the mutability flag that Android 12 and later require. The intent has no
                    // action set, so when the provider gets the success broadcast, its onReceive
                    // logs it but its update check does not match.
                    pendingIntent = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WeatherWidget41Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                case 1001:
                    componentName = new ComponentName(itemView.getContext(), WeatherWidget42Provider.class);
                    pendingIntent = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WeatherWidget42Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                case 2000:
                    componentName = new ComponentName(itemView.getContext(), WnlLunarWidget22Provider.class);
                    pendingIntent = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WnlLunarWidget22Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                case 2001:
                    componentName = new ComponentName(itemView.getContext(), WnlLunarWidget42Provider.class);
                    pendingIntent = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WnlLunarWidget42Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                case 2002:
                    componentName = new ComponentName(itemView.getContext(), WnlSolarWidget42Provider.class);
                    pendingIntent = PendingIntent.getBroadcast(itemView.getContext(), 0, new Intent(itemView.getContext(), WnlSolarWidget42Provider.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
            }
            
            // Ask the launcher to pin the chosen widget (API 26+)
            if (pendingIntent != null && componentName != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
                // No widget options bundle is passed. The boolean result is not checked, so a
                // request the launcher refuses leaves no trace here.
                appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent);
            }
        }
    }
}
