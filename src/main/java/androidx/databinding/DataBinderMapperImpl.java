/*
 * Builds a merged binding mapper whose only entry, added once in the package-private constructor,
 * is the app package's mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, normally generated with the app: it hands each layout to the
 * app's own com.pelderix.juno.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelderix.juno.DataBinderMapperImpl());
    }
}
