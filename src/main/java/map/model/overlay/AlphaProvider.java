package map.model.overlay;

/**
 * @Description 透明度值接口
 */
public interface AlphaProvider {
    /**
     * 获取透明度
     * @return 透明度
     */
    float getAlpha();
}
