package ir.ralronix.snaagrin.App;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class JacksonMapper {

    private static final ObjectMapper mapper = new ObjectMapper();

    private static final JacksonMapper INSTANCE = new JacksonMapper();

    /**
     * Constructor
     */
    private JacksonMapper() {

    }

    /**
     * Instance getter
     *
     * @return instance
     */
    public static JacksonMapper getInstance() {
        return INSTANCE;
    }

    /**
     * Convert JSON string to a {@link Map}
     *
     * @param json JSON String that contains the map in its top level
     * @return map with data from the json string
     * @throws Exception if the JSON string cannot be parsed
     */
    public Map<String, String> toMap(String json) throws Exception {

        return mapper.readValue(json,
                new TypeReference<HashMap<String, String>>() {
                });
    }
}
