package unnamed;

import java.util.HashMap;

/**
 * 表ID -> kfmt.dat 中的格式定义
 */
public class ReportMap<K, V> extends HashMap<K, V> {
}
