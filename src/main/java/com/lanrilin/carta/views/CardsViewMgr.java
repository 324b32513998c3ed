/*
 * Loads the face images for a fixed set of cards into a map keyed by each card's toString text,
 * and hands out new MImageView objects showing either a face from that map or the shared back
 * image. The constructor keeps the Context and calls init, so the map is full before any lookup.
 * Four type letters (J, O, D, L) are paired with ranks 1 to 7 and 10 to 12, giving 40 entries. A
 * lookup hits only when the given card's toString equals the text of one of the cards built here.
 */
package com.lanrilin.carta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;

import carta.Card;

import com.lanrilin.carta.makla.R;

import java.util.HashMap;

public class CardsViewMgr {

    /**
     * Kept after construction because each view built later needs it, and the back image is loaded
     * through it on every call.
     */
    private Context context;
    /**
     * Key is a card's toString text and value is its face image; replaced as a whole each time
     * init runs.
     */
    private HashMap<String,Drawable> map;

    public  CardsViewMgr(Context ctx){
        this.context = ctx;
        init(this.context);

    }

    /**
     * Builds a new map rather than clearing the old one, so calling this again drops every earlier
     * entry and reloads all 40 drawables from resources. Each Card is made only to produce its key
     * text; the Card object itself is not stored.
     */
    public void init(Context ctx){

        this.map = new HashMap<String, Drawable>();


        // Every block below follows this pattern: build the card, load its drawable, store it
        // under the card's text. Adding a card means adding one such block with a matching
        // drawable resource.
        Card c = new Card(1,'J');
        Drawable d = ctx.getResources().getDrawable(R.drawable.j1);
        this.map.put(c.toString(),d);

        c = new Card(1,'O');
        d = ctx.getResources().getDrawable(R.drawable.o1);
        this.map.put(c.toString(),d);

        c = new Card(1,'D');
        d = ctx.getResources().getDrawable(R.drawable.d1);
        this.map.put(c.toString(),d);

        c = new Card(1,'L');
        d = ctx.getResources().getDrawable(R.drawable.l1);
        this.map.put(c.toString(),d);

        c = new Card(2,'J');
        d = ctx.getResources().getDrawable(R.drawable.j2);
        this.map.put(c.toString(),d);

        c = new Card(2,'O');
        d = ctx.getResources().getDrawable(R.drawable.o2);
        this.map.put(c.toString(),d);

        c = new Card(2,'D');
        d = ctx.getResources().getDrawable(R.drawable.d2);
        this.map.put(c.toString(),d);

        c = new Card(2,'L');
        d = ctx.getResources().getDrawable(R.drawable.l2);
        this.map.put(c.toString(),d);

        c = new Card(3,'J');
        d = ctx.getResources().getDrawable(R.drawable.j3);
        this.map.put(c.toString(),d);

        c = new Card(3,'O');
        d = ctx.getResources().getDrawable(R.drawable.o3);
        this.map.put(c.toString(),d);

        c = new Card(3,'D');
        d = ctx.getResources().getDrawable(R.drawable.d3);
        this.map.put(c.toString(),d);

        c = new Card(3,'L');
        d = ctx.getResources().getDrawable(R.drawable.l3);
        this.map.put(c.toString(),d);

        c = new Card(4,'J');
        d = ctx.getResources().getDrawable(R.drawable.j4);
        this.map.put(c.toString(),d);

        c = new Card(4,'O');
        d = ctx.getResources().getDrawable(R.drawable.o4);
        this.map.put(c.toString(),d);

        c = new Card(4,'D');
        d = ctx.getResources().getDrawable(R.drawable.d4);
        this.map.put(c.toString(),d);

        c = new Card(4,'L');
        d = ctx.getResources().getDrawable(R.drawable.l4);
        this.map.put(c.toString(),d);

        c = new Card(5,'J');
        d = ctx.getResources().getDrawable(R.drawable.j5);
        this.map.put(c.toString(),d);

        c = new Card(5,'O');
        d = ctx.getResources().getDrawable(R.drawable.o5);
        this.map.put(c.toString(),d);

        c = new Card(5,'D');
        d = ctx.getResources().getDrawable(R.drawable.d5);
        this.map.put(c.toString(),d);

        c = new Card(5,'L');
        d = ctx.getResources().getDrawable(R.drawable.l5);
        this.map.put(c.toString(),d);

        c = new Card(6,'J');
        d = ctx.getResources().getDrawable(R.drawable.j6);
        this.map.put(c.toString(),d);

        c = new Card(6,'O');
        d = ctx.getResources().getDrawable(R.drawable.o6);
        this.map.put(c.toString(),d);

        c = new Card(6,'D');
        d = ctx.getResources().getDrawable(R.drawable.d6);
        this.map.put(c.toString(),d);

        c = new Card(6,'L');
        d = ctx.getResources().getDrawable(R.drawable.l6);
        this.map.put(c.toString(),d);

        c = new Card(7,'J');
        d = ctx.getResources().getDrawable(R.drawable.j7);
        this.map.put(c.toString(),d);

        c = new Card(7,'O');
        d = ctx.getResources().getDrawable(R.drawable.o7);
        this.map.put(c.toString(),d);

        c = new Card(7,'D');
        d = ctx.getResources().getDrawable(R.drawable.d7);
        this.map.put(c.toString(),d);

        c = new Card(7,'L');
        d = ctx.getResources().getDrawable(R.drawable.l7);
        this.map.put(c.toString(),d);

        // Ranks jump from 7 to 10 here, so no card with rank 8 or 9 gets an entry.
        c = new Card(10,'J');
        d = ctx.getResources().getDrawable(R.drawable.j10);
        this.map.put(c.toString(),d);

        c = new Card(10,'O');
        d = ctx.getResources().getDrawable(R.drawable.o10);
        this.map.put(c.toString(),d);

        c = new Card(10,'D');
        d = ctx.getResources().getDrawable(R.drawable.d10);
        this.map.put(c.toString(),d);

        c = new Card(10,'L');
        d = ctx.getResources().getDrawable(R.drawable.l10);
        this.map.put(c.toString(),d);

        c = new Card(11,'J');
        d = ctx.getResources().getDrawable(R.drawable.j11);
        this.map.put(c.toString(),d);

        c = new Card(11,'O');
        d = ctx.getResources().getDrawable(R.drawable.o11);
        this.map.put(c.toString(),d);

        c = new Card(11,'D');
        d = ctx.getResources().getDrawable(R.drawable.d11);
        this.map.put(c.toString(),d);

        c = new Card(11,'L');
        d = ctx.getResources().getDrawable(R.drawable.l11);
        this.map.put(c.toString(),d);

        c = new Card(12,'J');
        d = ctx.getResources().getDrawable(R.drawable.j12);
        this.map.put(c.toString(),d);

        c = new Card(12,'O');
        d = ctx.getResources().getDrawable(R.drawable.o12);
        this.map.put(c.toString(),d);

        c = new Card(12,'D');
        d = ctx.getResources().getDrawable(R.drawable.d12);
        this.map.put(c.toString(),d);

        c = new Card(12,'L');
        d = ctx.getResources().getDrawable(R.drawable.l12);
        this.map.put(c.toString(),d);

    }



    /**
     * The back image is not kept in the map: every call creates a new view and fetches the
     * drawable from resources again.
     */
    public   MImageView getDrawableForCardBack() {

        MImageView iv = new MImageView(this.context);
        Drawable d = this.context.getResources().getDrawable(R.drawable.back);
        iv.setImageDrawable(d);
        return iv;
    }

    /**
     * Every call creates a new view, but the Drawable comes from the map, so all views for the
     * same card receive the same Drawable object.
     */
    public  MImageView getDrawableForCard(Card c) {

        MImageView iv = new MImageView(this.context);
        // The view is tagged with the same key text used for the lookup on the next line.
        iv.setCard(c.toString());
        // HashMap.get returns null for a card with no entry (for example rank 8), and that null is
        // what the view receives.
        iv.setImageDrawable(this.map.get(c.toString()));

        return iv;

    }


}
