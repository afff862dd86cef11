package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's page indicator type (MagicIndicator is not on Maven Central). The
 * app's adapters hand out none (getIndicator answers null), so it needs no members.
 */
public interface IPagerIndicator {
}
