package com.lanberia.weather.module.weather.adapter.model;

/** A row of a sectioned weather list; its item type picks the row's layout and holder. */
public class BaseWeatherModel {

    public int itemType;
    public Object data;

    public BaseWeatherModel(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
