/*
 * Builds a fixed table of twenty pipe-delimited entries, ten for each of two hosts, and returns it
 * as a list without reading any input, file or network.
 */
package com.BelvoDor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Server_list {

    /**
     * Each call builds a new ArrayList, so a caller may sort or trim its copy without affecting
     * later calls.
     */
    public List<String> get_list_server() throws IOException {

        List<String> list = new ArrayList<String>();
        // Each entry has seven '|' fields: host, port, a colon-separated port range, country,
        // city, "Free", and a final address. For port 7773, the range starts at 8000 + 10 × (7773
        // − 7770) = 8030, giving 8030:8039, so ranges never overlap within one host.
        list.add("203.0.113.10|7770|8000:8009|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7771|8010:8019|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7772|8020:8029|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7773|8030:8039|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7774|8040:8049|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7775|8050:8059|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7776|8060:8069|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7777|8070:8079|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7778|8080:8089|united states|new york|Free|67.207.67.3");
        list.add("203.0.113.10|7779|8090:8099|united states|new york|Free|67.207.67.3");



        // This host reuses the same ports and ranges, so an entry is identified by host and port
        // together.
        list.add("203.0.113.20|7770|8000:8009|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7771|8010:8019|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7772|8020:8029|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7773|8030:8039|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7774|8040:8049|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7775|8050:8059|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7776|8060:8069|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7777|8070:8079|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7778|8080:8089|netherlands|Amsterdam|Free|67.207.67.3");
        list.add("203.0.113.20|7779|8090:8099|netherlands|Amsterdam|Free|67.207.67.3");

        // Insertion order is kept, so the first host's entries come first.
        return list;
    }
}
