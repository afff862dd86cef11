package app.theme;

/**
 * 对于手机主题变化做出相关处理的接口
 */
public interface ThemeListener {
}
