package unnamed;

/**
 * 刷新布局的头部（下拉刷新时露出的部分）
 */
public interface RefreshHeader {
}
