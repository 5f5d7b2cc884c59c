package unnamed;

/**
 * 刷新布局的尾部（上拉加载时露出的部分）
 */
public interface RefreshFooter {
}
