/*
 * Stand-in for the console host's vertical flow layout (the host's widget library is not
 * available): components are stacked top to bottom, left aligned, at their preferred heights.
 */
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class NVerticalFlowLayout implements LayoutManager
{
    private boolean m_uniformWidths;
    private int m_verticalGap;
    private int m_padLeft = 0;
    private int m_padRight = 0;
    private int m_padTop = 0;
    private int m_padBottom = 0;

    public NVerticalFlowLayout()
    {
        this(false, 5);
    }

    /**
     * With uniform widths every component is as wide as the widest one.
     */
    public NVerticalFlowLayout(boolean uniformWidths, int verticalGap)
    {
        m_uniformWidths = uniformWidths;
        m_verticalGap = verticalGap;
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();
        int x = insets.left + m_padLeft;
        int y = insets.top + m_padTop;
        int available = parent.getWidth() - x - insets.right - m_padRight;
        int uniformWidth = Math.min(preferredLayoutSize(parent).width - x - insets.right - m_padRight, available);

        for (Component comp : parent.getComponents())
        {
            if (!comp.isVisible())
                continue;
            Dimension size = comp.getPreferredSize();
            comp.setBounds(x, y, m_uniformWidths ? uniformWidth : Math.min(size.width, available), size.height);
            y += size.height + m_verticalGap;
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
            width = Math.max(width, size.width);
            height += (height == 0 ? 0 : m_verticalGap) + size.height;
        }
        return new Dimension(width + insets.left + insets.right + m_padLeft + m_padRight,
                             height + insets.top + insets.bottom + m_padTop + m_padBottom);
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public void setExternalPadBottom(int pad)
    {
        m_padBottom = pad;
    }

    public void setExternalPadLeft(int pad)
    {
        m_padLeft = pad;
    }

    public void setExternalPadRight(int pad)
    {
        m_padRight = pad;
    }

    public void setExternalPadTop(int pad)
    {
        m_padTop = pad;
    }

    public void setUniformWidths(boolean uniformWidths)
    {
        m_uniformWidths = uniformWidths;
    }

    public void setVerticalGap(int verticalGap)
    {
        m_verticalGap = verticalGap;
    }
}
