/*
 * Stand-in for the console host's layout resources (the console host library is not available).
 */
package com.novell.admin.common.editors;

import java.util.Map;

public class ResAccess
{
    private static final Map<String, Integer> m_values = Map.of("ROW_LAYOUT_H_GAP", 5);

    public static int getInt(String key)
    {
        return m_values.get(key);
    }
}
