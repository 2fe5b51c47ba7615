/*
 * Converts between Java objects and JSON text with Gson. Most methods use one static Gson that is
 * created when the class loads and never reassigned here, so their null checks always pass and
 * each returns Gson's result directly. jsonToList instead builds its own Gson and parses an array
 * element by element.
 */
package d.lichao.bigmaibook.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUitl {

    /**
     * Shared by every caller; a built Gson instance is thread-safe.
     */
    private static Gson gson = null;
    static {
        if (gson == null) {
            gson = new Gson();
        }
    }


    /**
     * 1java对象转换成json字符串。
     */
    public static String GsonToString(Object obj) {
        String gsonString = null;
        if (gson != null) {
            gson.serializeNulls();
            gsonString = gson.toJson(obj);
        }
        return gsonString;
    }


    /**
     * 2转成java的JavaBean对象。
     *
     * @throws JsonSyntaxException
     */
    public static <T> T GsonToTBean(String gsonString, Type type) throws JsonSyntaxException {
        T t = null;
        if (gson != null) {
            gson.serializeNulls();
            // type lets callers pass a full generic type, for example one from a TypeToken, which
            // a Class cannot express. Malformed JSON throws JsonSyntaxException, while null or
            // empty input returns null.
            t = gson.fromJson(gsonString,type);
        }
        return t;
    }

    /**
     * 2转成java的JavaBean对象。
     *
     * @throws JsonSyntaxException
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            gson.serializeNulls();
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }


    /**
     * 3转成java的ArrayList<JavaBean>
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> tClass) {
        List<T> ts = null;
        if (gson != null) {
            // Builds the type List<tClass> at runtime, so "[{...},{...}]" with tClass set to Book
            // yields a List of Book rather than a list of maps.
            ts = gson.fromJson(gsonString, TypeToken.getParameterized(List.class, tClass).getType());
        }
        return ts;
    }

    public static  <T> List<T> jsonToList(String json, Class<T> cls){
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        // Throws if json is not a JSON array, for example when it is an object; an empty array
        // gives an empty list, never null.
        JsonArray array = parser.parse(json).getAsJsonArray();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

    /**
     * 4转成java的ArrayList<HashMap<String,T>>
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {

        List<Map<String, T>> maps = null;
        if (gson != null) {

            // T is erased at runtime, so Gson cannot know it: values come back as Gson's default
            // types, with numbers as Double and nested objects as maps.
            maps = gson.fromJson(gsonString,
                    new TypeToken<List<Map<String, T>>>() {
                    }.getType());
        }

        return maps;

    }

    /**
     * 5转成java的HashMap<String,T>
     */
    public static <T> Map<String, T> GsonToMaps(String gsonString) {

        Map<String, T> map = null;
        if (gson != null) {
            // The same erasure applies, so {"a":1} yields a map whose value is the Double 1.0,
            // whatever T the caller names.
            map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }

        return map;

    }


    //map集合转换为JsonString
    public static <T>String mapToJson(Map<String, T> map){

        // Uses the shared Gson; a null map gives the text null.
        return gson.toJson(map);

    }

}
