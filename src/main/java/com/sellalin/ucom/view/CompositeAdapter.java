/*
 * Flattens titled sections, each backed by its own Adapter, into one list in which every section
 * shows a header row followed by that adapter's rows. getItem, getItemViewType and getView all
 * walk the sections in the order added, subtracting each section's size (item count plus one for
 * the header) until the position falls inside one. View types are packed so that headers use
 * viewTypeBase and each section's types are shifted past those of earlier sections. Subclasses
 * supply header views through createHeaderView.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class CompositeAdapter extends BaseAdapter {
  private ArrayList sections = new ArrayList();
  private static int viewTypeBase = 0;

  public final void addSection(String title, String text, Adapter theAdapter) {
    sections.add(new AdapterHolder(this, title, text, theAdapter));
  }

  public Object getItem(int i) {
    Object result = null;
    for (Object section : sections) {
      AdapterHolder sectionAdapter = (AdapterHolder) section;
      if (i == 0) {
        result = sectionAdapter;
        break;
      }
      // Example: with sections of 2 and 3 items, position 4 skips the first section (size 3) and
      // becomes 1 in the second, which is that section's first item.
      int size = sectionAdapter.adapter.getCount() + 1;

      if (i < size) {
        result = sectionAdapter.adapter.getItem(i - 1);
        break;
      }
      i -= size;
    }

    return result;
  }

  public int getCount() {
    int total = 0;
    for (Object section : sections) {
      AdapterHolder sectionAdapter = (AdapterHolder) section;
      total += sectionAdapter.adapter.getCount() + 1;
    }

    return total;
  }

  public int getViewTypeCount() {
    // Starts at 1 to reserve a type for headers, then adds the type count of each section.
    int total = 1;
    for (Object section : sections) {
      AdapterHolder sectionAdapter = (AdapterHolder) section;
      total += sectionAdapter.adapter.getViewTypeCount();
    }

    return total;
  }

  public int getItemViewType(int i) {
    int type = viewTypeBase + 1;
    int result = -1;
    for (Object section : sections) {
      AdapterHolder sectionAdapter = (AdapterHolder) section;
      if (i == 0) {
        result = viewTypeBase;
        break;
      } else {
        int size = sectionAdapter.adapter.getCount() + 1;
        if (i < size) {
          // Example: if the first section has 2 view types, items of the second section get 3 or
          // 4, that is 1 plus 2 plus their own type 0 or 1.
          result = type + sectionAdapter.adapter.getItemViewType(i - 1);
          break;
        }
        i -= size;
        type += sectionAdapter.adapter.getViewTypeCount();
      }
    }
    return result;
  }

  public boolean isEnabled(int i) {
    // Header rows are disabled; an out-of-range position gets -1 from getItemViewType and so
    // counts as enabled.
    return getItemViewType(i) != viewTypeBase;
  }

  public View getView(int i, View convertView, ViewGroup parent) {
    View result = null;
    for (Object section : sections) {
      AdapterHolder sectionAdapter = (AdapterHolder) section;
      if (i == 0) {
        result = createHeaderView(sectionAdapter.title, sectionAdapter.text);
        break;
      } else {
        int size = sectionAdapter.adapter.getCount() + 1;
        if (i < size) {
          result = sectionAdapter.adapter.getView(i - 1, convertView, parent);
          break;
        }
        i -= size;
      }
    }
    return result;
  }

  /**
   * Ids are the flat positions, so the id of an item changes when a section is added before it.
   */
  public long getItemId(int position) {
    return position;
  }

  protected abstract View createHeaderView(String s, String s1);
}
