/*
 * Hands out the smallest positive id not held and takes ids back for reuse, through one static set
 * guarded by the class lock.
 */
package cn.edu.vellelor.utils.service;

import java.util.HashSet;
import java.util.Set;

/**
 * 为view生成id，被收回的id可以再次使用
 */
public class ViewIDGenerator {

    private static final Set<Integer> usedIDs = new HashSet<>();

    private ViewIDGenerator() {

    }

    /**
     * 获得一个未被占用的正整数id
     *
     * @return
     */
    public static synchronized int nextID() {
        int id = 1;
        // Scans up from 1: with 1, 2 and 4 held, the result is 3.
        while (usedIDs.contains(id)) {
            id++;
        }
        usedIDs.add(id);
        return id;
    }

    /**
     * 收回id
     *
     * @param id
     */
    public static synchronized void removeID(int id) {
        usedIDs.remove(id);
    }
}
