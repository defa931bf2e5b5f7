/*
 * Loads one read-only catalogue of series, their SoCs and the known board names from the
 * targets.xml resource next to this class, once, when the class initializes. The constructor walks
 * the document's series elements, builds a Series key per element with the set of Soc objects
 * nested inside it, then collects every board element's name attribute. Afterwards the maps are
 * only read, through the shared instance from getDefault.
 */
package fr.ac6.ide.wise.core.target;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The series, their SoCs and the existing boards, read from targets.xml beside this class.
 */
public class TargetManager {

    /**
     * Built eagerly while the class initializes, so any failure in the constructor surfaces as an
     * ExceptionInInitializerError on first use of the class.
     */
    private static final TargetManager DEFAULT = new TargetManager();

    /**
     * Target does not override equals or hashCode, so keys match by identity: only the exact
     * ISeries objects handed out by getListSeries find their SoCs, and two series elements with
     * the same name become two separate keys.
     */
    private final Map<ISeries, Set<ISoc>> seriesSocs = new HashMap<>();
    private final Set<String> boardNames = new HashSet<>();

    private TargetManager() {
        // getResourceAsStream resolves the name relative to this class's package; a missing
        // resource yields null, which parse rejects, so it ends up in the catch below.
        try (InputStream in = TargetManager.class.getResourceAsStream("targets.xml")) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            // getElementsByTagName matches descendants at any depth in document order, so series,
            // and likewise boards, are found wherever they sit under the root.
            NodeList seriesList = root.getElementsByTagName("series");
            for (int i = 0; i < seriesList.getLength(); i++) {
                Element series = (Element) seriesList.item(i);
                Set<ISoc> socs = new HashSet<>();
                // Searches only under this series element, so each SoC lands in the set of the
                // series that encloses it.
                NodeList socList = series.getElementsByTagName("soc");
                for (int j = 0; j < socList.getLength(); j++) {
                    socs.add(new Soc((Element) socList.item(j)));
                }
                seriesSocs.put(new Series(series), socs);
            }
            NodeList boardList = root.getElementsByTagName("board");
            for (int i = 0; i < boardList.getLength(); i++) {
                boardNames.add(((Element) boardList.item(i)).getAttribute("name"));
            }
        } catch (Exception e) {
            // Wraps parser, I/O and configuration failures alike, so the catalogue either loads
            // completely or the class cannot be used.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the shared instance
     */
    public static TargetManager getDefault() {
        return DEFAULT;
    }

    public Set<ISeries> getListSeries() {
        // This is the map's own key view, not a copy, and its iteration order follows the hash map
        // rather than the names.
        return seriesSocs.keySet();
    }

    /**
     * Returns the SoCs of the series, none for an unknown series.
     */
    public Set<ISoc> getSeriesSocs(ISeries series) {
        // Returns an empty immutable set for null, for unknown series and for an equal-named
        // series object that did not come from this manager.
        return seriesSocs.getOrDefault(series, Collections.emptySet());
    }

    public boolean boardNameAlreadyExists(String name) {
        // Exact, case-sensitive match against the name attributes; a board element without a name
        // contributes the empty string.
        return boardNames.contains(name);
    }

    private static class Target implements ITarget {

        private final String name;
        private final boolean active;

        Target(Element element) {
            name = element.getAttribute("name");
            // parseBoolean is true only for "true" in any letter case, so a missing or misspelt
            // attribute leaves the target inactive.
            active = Boolean.parseBoolean(element.getAttribute("active"));
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public int compareTo(ITarget other) {
            // Orders by name alone, case-sensitively by UTF-16 code unit, so a series and a SoC
            // with equal names compare as 0.
            return name.compareTo(other.getName());
        }
    }

    private static class Series extends Target implements ISeries {

        Series(Element element) {
            super(element);
        }
    }

    private static class Soc extends Target implements ISoc {

        private final String id;

        Soc(Element element) {
            super(element);
            // An absent id attribute gives the empty string, as the DOM returns for missing
            // attributes.
            id = element.getAttribute("id");
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
