// Stand-in for GeckoLib's BakedGeoModel: an opaque baked model (none are baked here).
package software.bernie.geckolib.cache.object;
public class BakedGeoModel {}
