/*
 * Stand-in for a tap-target step's prompt that was created before the step shows.
 */
package uk.co.samuelwall.materialtaptargetprompt;

public final class ReadyPromptProvider implements SequenceItem.PromptProvider {
    private final MaterialTapTargetPrompt prompt;

    public ReadyPromptProvider(MaterialTapTargetPrompt prompt, int id) {
        this.prompt = prompt;
    }

    @Override
    public MaterialTapTargetPrompt prompt() {
        return prompt;
    }
}
