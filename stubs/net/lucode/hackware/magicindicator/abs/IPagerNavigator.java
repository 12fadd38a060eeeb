// Stand-in for MagicIndicator's IPagerNavigator (the library is not served): what MagicIndicator
// hosts.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
