// Stand-in for Forge's OnlyIn marker: informational only, nothing is stripped.
package net.minecraftforge.api.distmarker;
public @interface OnlyIn { Dist value(); }
