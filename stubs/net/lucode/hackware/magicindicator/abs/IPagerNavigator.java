package net.lucode.hackware.magicindicator.abs;

/** Stand-in for MagicIndicator's navigator type (see net.lucode.hackware.magicindicator.MagicIndicator): told how the pager moves. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
