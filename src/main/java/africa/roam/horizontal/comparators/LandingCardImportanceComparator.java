package africa.roam.horizontal.comparators;

import africa.roam.horizontal.ui.landing.LandingCard;

import java.util.Comparator;

public class LandingCardImportanceComparator implements
        Comparator<LandingCard> {
    @Override
    public int compare(LandingCard card1, LandingCard card2) {
        // Returns -1 when the first card has lower importance, 1 when it has higher importance,
        // otherwise 0.
        return card1.getImportance() < card2.getImportance() ? -1
                : (card1.getImportance() > card2.getImportance() ? 1 : 0);
    }
}
