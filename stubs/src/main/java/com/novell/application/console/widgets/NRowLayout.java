/*
 * Stand-in for the console host's row layout (the host's widget library is not available): one
 * row of components at their preferred sizes, aligned by Orientation values.
 */
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class NRowLayout implements LayoutManager
{
    private int m_horizontal;
    private int m_vertical;
    private int m_gap;

    public NRowLayout(int horizontal, int vertical, int gap)
    {
        m_horizontal = horizontal;
        m_vertical = vertical;
        m_gap = gap;
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();
        Dimension row = preferredLayoutSize(parent);
        int x = insets.left + offset(m_horizontal, parent.getWidth() - row.width);
        int height = parent.getHeight() - insets.top - insets.bottom;

        for (Component comp : parent.getComponents())
        {
            if (!comp.isVisible())
                continue;
            Dimension size = comp.getPreferredSize();
            comp.setBounds(x, insets.top + offset(m_vertical, height - size.height), size.width, size.height);
            x += size.width + m_gap;
        }
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        for (Component comp : parent.getComponents())
        {
            if (!comp.isVisible())
                continue;
            Dimension size = comp.getPreferredSize();
            width += (width == 0 ? 0 : m_gap) + size.width;
            height = Math.max(height, size.height);
        }
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    // LEFT puts the row at the start of the free room, RIGHT at its end, CENTER in its middle.
    private static int offset(int alignment, int room)
    {
        if (room <= 0 || alignment == Orientation.LEFT)
            return 0;
        return (alignment == Orientation.RIGHT) ? room : room / 2;
    }
}
