package map.model;

import java.util.List;

/**
 * @Description 地图初始化controller执行POI搜索后返回
 */
public class SuggestionResult2 {

    /**
     * @description suggestion对象
     */
    public static class SuggestionInfo {

    }

    /**
     * 设置结果列表
     */
    public void setSuggestions(List<SuggestionInfo> suggestions) {

    }
}
