/*
 * Maps a type string to NodeType: three exact names, any WzAsset prefix to ASSET, and everything
 * else, including null, to UNKNOWN.
 */
package unnamed;

public class NodeTypeConverter implements Converter {

	@Override
	public Object convert(Object object) {
		String string = (String) object;
		return "WzNode".equals(string) ? NodeType.NODE :
			   "WzNodeScenario".equals(string) ? NodeType.TOUR :
			   "WzNodeInventory".equals(string) ? NodeType.INVENTORY :
			   string != null && string.startsWith("WzAsset") ? NodeType.ASSET : NodeType.UNKNOWN;
	}
	
}
