// Stand-in for the game engine's tiled-map data: what a .tmx file holds (size in tiles, object
// groups as layers), parsed from its XML.
package maps;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class TiledMapData {
    public int width;
    public int height;
    public final ArrayList<MapLayer> layers = new ArrayList<>();

    public static TiledMapData parse(InputStream in) throws Exception {
        Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        TiledMapData data = new TiledMapData();
        data.width = Integer.parseInt(map.getAttribute("width"));
        data.height = Integer.parseInt(map.getAttribute("height"));
        // Only object groups become layers; the engine also makes tile and image layers.
        NodeList groups = map.getElementsByTagName("objectgroup");
        for (int g = 0; g < groups.getLength(); g++) {
            Element group = (Element) groups.item(g);
            MapLayer layer = new MapLayer();
            for (Node n = group.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && ((Element) n).getTagName().equals("object")) {
                    layer.objects.add(parseObject((Element) n));
                }
            }
            data.layers.add(layer);
        }
        return data;
    }

    private static MapObject parseObject(Element e) {
        MapObject object = new MapObject();
        object.type = e.hasAttribute("type") ? e.getAttribute("type") : e.getAttribute("class");
        object.x = number(e, "x");
        // y stays as written; the engine's loader flips it by default to count up.
        object.y = number(e, "y");
        NodeList props = e.getElementsByTagName("property");
        for (int i = 0; i < props.getLength(); i++) {
            Element p = (Element) props.item(i);
            object.properties.put(p.getAttribute("name"),
                    p.hasAttribute("value") ? p.getAttribute("value") : p.getTextContent());
        }
        return object;
    }

    private static float number(Element e, String name) {
        return e.hasAttribute(name) ? Float.parseFloat(e.getAttribute(name)) : 0f;
    }
}
