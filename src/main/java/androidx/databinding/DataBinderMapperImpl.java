package androidx.databinding;

/**
 * What the data binding compiler writes for the app (not run in this build): the root mapper
 * DataBindingUtil loads, which hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorromex.weather.DataBinderMapperImpl());
    }
}
