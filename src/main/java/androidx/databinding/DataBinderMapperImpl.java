package androidx.databinding;

/**
 * Written as the data-binding compiler generates it for the app: DataBindingUtil finds the
 * binding classes of every module's layouts through this mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralrarix.motorfans.ui.DataBinderMapperImpl());
  }
}
