/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

/** The host's metadata parsers by media type. */
public class MetadataParserRegistry {
    public static MetadataParser getParser(String mediaType) {
        return () -> mediaType;
    }
}
