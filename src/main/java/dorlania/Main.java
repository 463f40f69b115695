/*
 * Builds a map, reaches it again through a list, and prints it.
 */
package dorlania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Main {

    public static void main(String[] args) {
        HashMap map = new HashMap();
        Integer num = new Integer(9);
        num.intValue();
        map.put("Lala", "4");

        List<HashMap> list = new ArrayList();
        list.add(map);
        // The list holds a reference to the map itself, not a copy, so this entry shows up when
        // map is printed.
        list.get(0).put("Bubu", "2");
        System.out.println(map);

    }

}
