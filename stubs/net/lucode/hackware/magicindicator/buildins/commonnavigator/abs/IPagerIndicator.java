// Stand-in for MagicIndicator's IPagerIndicator (the library is not served): the mark under the
// selected title; an adapter may give none.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position);
}
