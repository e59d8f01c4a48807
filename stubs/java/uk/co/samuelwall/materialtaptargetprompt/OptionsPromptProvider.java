/*
 * Stand-in for a tap-target step's prompt made from its options when the step shows.
 */
package uk.co.samuelwall.materialtaptargetprompt;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

public final class OptionsPromptProvider implements SequenceItem.PromptProvider {
    private final PromptOptions options;

    public OptionsPromptProvider(PromptOptions options) {
        this.options = options;
    }

    @Override
    public MaterialTapTargetPrompt prompt() {
        return options.create();
    }
}
