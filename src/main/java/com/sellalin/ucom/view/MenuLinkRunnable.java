package com.sellalin.ucom.view;

import com.sellalin.ucom.model.LinkModel;

/**
 * Runnable that opens a link in the main menu view through openMenuLink. The link is fixed when
 * the runnable is constructed.
 */
final class MenuLinkRunnable implements Runnable
{
    private MainMenuView view;
    private final LinkModel model;

    MenuLinkRunnable(MainMenuView view, LinkModel model)
    {
        this.view = view;
        this.model = model;
    }

    @Override
    public final void run()
    {
        this.view.openMenuLink(model);
    }
}
