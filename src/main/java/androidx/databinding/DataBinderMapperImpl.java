package androidx.databinding;

/**
 * What the data-binding compiler generates in an app: the mapper that DataBindingUtil creates,
 * merging the app's own mapper (which adds the libraries' mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.nornelia.wytgold.gx.DataBinderMapperImpl());
    }
}
