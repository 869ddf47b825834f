package smith.vocabulary.app;

/**
 * One record of the bitmap index that BitmapResources.init reads, keyed by key.
 */
final class ResourceEntry {

	// Name of the read-only resource
	public String  key;

	// Relative offset within the resource package
	public int     offset;

	// Size in bytes
	public int     size ;
}
